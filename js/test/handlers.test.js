// The custom resources' handlers, as bundled into the package, on the GitHub and AWS stand-ins.
'use strict';
const assert = require('node:assert');
const { after, before, test } = require('node:test');
const seed = require('../../example/seed.json');

let github, aws, secretHandler, resourceHandler;

before(async () => {
  github = await require('../../stubs/github').start(seed);
  aws = await require('../../stubs/aws').start(seed);
  Object.assign(process.env, {
    GITHUB_API_URL: github.url,
    AWS_ENDPOINT_URL: aws.url,
    AWS_REGION: 'us-east-1',
    AWS_ACCESS_KEY_ID: 'test',
    AWS_SECRET_ACCESS_KEY: 'test',
  });
  secretHandler = require('../assets/action-secret').handler;
  resourceHandler = require('../assets/github-resource').handler;
});

after(() => {
  github.close();
  aws.close();
});

const state = async server => (await fetch(`${server.url}/_stub/state`)).json();

const secret = props => ({
  githubTokenSecret: 'arn:aws:secretsmanager:us-east-1:000000000000:secret:github-token',
  repositoryName: 'app',
  repositorySecretName: 'DEPLOY_KEY',
  sourceSecret: 'app-credentials',
  ...props,
});

test('ActionSecret: a JSON field, then the whole string, into the token user\'s repository, then deleted', async () => {
  const props = secret({ sourceSecretJsonField: 'deployKey' });
  assert.deepStrictEqual(await secretHandler({ RequestType: 'Create', ResourceProperties: props }), { PhysicalResourceId: 'octocat/app/DEPLOY_KEY' });
  assert.strictEqual((await state(github)).secrets['octocat/app'].DEPLOY_KEY, 'dk-123');

  await secretHandler({ RequestType: 'Update', ResourceProperties: secret({ sourceSecret: 'github-token' }), OldResourceProperties: props });
  assert.strictEqual((await state(github)).secrets['octocat/app'].DEPLOY_KEY, 'ghp_example');

  await secretHandler({ RequestType: 'Delete', ResourceProperties: props });
  assert.deepStrictEqual((await state(github)).secrets['octocat/app'], {});
});

test('ActionEnvironmentSecret: into the environment of the given owner\'s repository', async () => {
  const props = secret({ repositoryOwner: 'octocat', environment: 'production', sourceSecretJsonField: 'apiKey' });
  assert.deepStrictEqual(await secretHandler({ RequestType: 'Create', ResourceProperties: props }), { PhysicalResourceId: 'octocat/app/production/DEPLOY_KEY' });
  assert.deepStrictEqual((await state(github)).secrets, { 'octocat/app': {}, 'octocat/app/production': { DEPLOY_KEY: 'ak-456' } });
  await secretHandler({ RequestType: 'Delete', ResourceProperties: props });
  assert.deepStrictEqual((await state(github)).secrets['octocat/app/production'], {});
});

test('ActionSecret fails the event for an unknown repository, environment or JSON field', async () => {
  await assert.rejects(secretHandler({ RequestType: 'Create', ResourceProperties: secret({ repositoryName: 'missing' }) }), /404/);
  await assert.rejects(secretHandler({ RequestType: 'Create', ResourceProperties: secret({ environment: 'staging' }) }), /404/);
  await assert.rejects(secretHandler({ RequestType: 'Create', ResourceProperties: secret({ sourceSecretJsonField: 'missing' }) }), /no string field missing/);
});

test('GitHubResource: create with both parameters, update, delete, and a GitHub error', async () => {
  const variable = value => JSON.stringify({ name: 'REGION', value, visibility: 'all' });
  const props = {
    githubTokenSecret: 'github-token',
    createRequestEndpoint: '/orgs/my-org/actions/variables',
    createRequestPayload: variable('eu-west-1'),
    createRequestResultParameter: '/github/region',
    writeResponseToSSMParameter: 'region-response',
    deleteRequestEndpoint: '/orgs/my-org/actions/variables/REGION',
  };
  const created = await resourceHandler({ RequestType: 'Create', ResourceProperties: props });
  const stored = (await state(github)).variables['my-org'].REGION;
  assert.strictEqual(stored.value, 'eu-west-1');
  const { parameters } = await state(aws);
  assert.deepStrictEqual(JSON.parse(parameters['/github/region'].Value), stored);
  assert.deepStrictEqual(JSON.parse(parameters['region-response'].Value), stored);

  // Without an update endpoint an Update sends nothing; with one, the method comes from it.
  const update = { ...props, createRequestPayload: variable('us-east-2'), updateRequestPayload: variable('us-east-2') };
  assert.deepStrictEqual(await resourceHandler({ RequestType: 'Update', PhysicalResourceId: created.PhysicalResourceId, ResourceProperties: update }), created);
  assert.strictEqual((await state(github)).variables['my-org'].REGION.value, 'eu-west-1');
  await resourceHandler({ RequestType: 'Update', PhysicalResourceId: created.PhysicalResourceId, ResourceProperties: { ...update, updateRequestEndpoint: 'PATCH /orgs/my-org/actions/variables/REGION' } });
  assert.strictEqual((await state(github)).variables['my-org'].REGION.value, 'us-east-2');

  // Creating it again: GitHub answers 409, and the event fails.
  await assert.rejects(resourceHandler({ RequestType: 'Create', ResourceProperties: props }), /409/);

  await resourceHandler({ RequestType: 'Delete', PhysicalResourceId: created.PhysicalResourceId, ResourceProperties: props });
  assert.deepStrictEqual((await state(github)).variables['my-org'], {});
  assert.deepStrictEqual(Object.keys((await state(aws)).parameters), ['region-response']);
});
