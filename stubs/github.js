// Stand-in for GitHub's REST API (https://api.github.com), for runs and tests on this machine.
// It does the real work for the members that this library's handlers call: the token's user, the
// Actions public key of each repository and environment (a real keypair), storing the sealed
// secrets (opened with the private key, so that a check sees the value that arrived), deleting
// them, and the org Actions variables. `GET /_stub/state` shows what it holds, secrets opened.
// Seed: {"github": {"tokens": {TOKEN: LOGIN}, "repositories": {"OWNER/NAME": [ENVIRONMENT, ...]},
// "organizations": [ORG, ...]}}.
'use strict';
const sodium = require('../js/node_modules/libsodium-wrappers');
const { Answer, main, serve } = require('./serve');

async function start(seed, port) {
  await sodium.ready;
  let keys = 0;
  const secretBox = () => ({ keyId: String(++keys), keyPair: sodium.crypto_box_keypair(), secrets: {} });
  const repositories = {};
  for (const [repository, environments] of Object.entries(seed.github.repositories)) {
    repositories[repository] = { actions: secretBox(), environments: {} };
    environments.forEach(environment => { repositories[repository].environments[environment] = secretBox(); });
  }
  const variables = Object.fromEntries(seed.github.organizations.map(org => [org, {}]));

  function found(value, what) {
    if (value === undefined) throw new Answer(404, { message: `Not Found: ${what}` });
    return value;
  }
  // The secrets of a repository (environment undefined) or of one of its environments.
  function box(owner, repo, environment) {
    const repository = found(repositories[`${owner}/${repo}`], `${owner}/${repo}`);
    return environment === undefined ? repository.actions : found(repository.environments[environment], environment);
  }
  const variable = (org, name) => found(found(variables[org], org)[name], name);
  const base64 = sodium.base64_variants.ORIGINAL;

  const routes = [
    ['GET', /^\/user$/, (user) => [200, { login: user }]],
    ['GET', /^\/repos\/([^/]+)\/([^/]+)\/(?:actions|environments\/([^/]+))\/secrets\/public-key$/, (user, owner, repo, environment) => {
      const { keyId, keyPair } = box(owner, repo, environment);
      return [200, { key_id: keyId, key: sodium.to_base64(keyPair.publicKey, base64) }];
    }],
    ['PUT', /^\/repos\/([^/]+)\/([^/]+)\/(?:actions|environments\/([^/]+))\/secrets\/([^/]+)$/, (user, owner, repo, environment, name, body) => {
      const { keyId, keyPair, secrets } = box(owner, repo, environment);
      if (body.key_id !== keyId) throw new Answer(422, { message: `key_id ${body.key_id} is not the current key` });
      let value;
      try {
        value = sodium.to_string(sodium.crypto_box_seal_open(sodium.from_base64(body.encrypted_value, base64), keyPair.publicKey, keyPair.privateKey));
      } catch (error) {
        throw new Answer(422, { message: 'encrypted_value is not sealed with this key' });
      }
      const status = name in secrets ? 204 : 201;
      secrets[name] = value;
      return [status, status === 201 ? {} : undefined];
    }],
    ['DELETE', /^\/repos\/([^/]+)\/([^/]+)\/(?:actions|environments\/([^/]+))\/secrets\/([^/]+)$/, (user, owner, repo, environment, name) => {
      const { secrets } = box(owner, repo, environment);
      found(secrets[name], name);
      delete secrets[name];
      return [204];
    }],
    ['POST', /^\/orgs\/([^/]+)\/actions\/variables$/, (user, org, body) => {
      const orgVariables = found(variables[org], org);
      if (body.name in orgVariables) throw new Answer(409, { message: `Variable ${body.name} already exists` });
      const now = new Date().toISOString();
      orgVariables[body.name] = { name: body.name, value: body.value, visibility: body.visibility, created_at: now, updated_at: now };
      return [201, orgVariables[body.name]];
    }],
    ['GET', /^\/orgs\/([^/]+)\/actions\/variables\/([^/]+)$/, (user, org, name) => [200, variable(org, name)]],
    ['PATCH', /^\/orgs\/([^/]+)\/actions\/variables\/([^/]+)$/, (user, org, name, body) => {
      Object.assign(variable(org, name), body, { updated_at: new Date().toISOString() });
      return [204];
    }],
    ['DELETE', /^\/orgs\/([^/]+)\/actions\/variables\/([^/]+)$/, (user, org, name) => {
      variable(org, name);
      delete variables[org][name];
      return [204];
    }],
  ];

  return serve('GitHub', (method, path, headers, body) => {
    if (path === '/_stub/state') {
      const secrets = {};
      for (const [repository, { actions, environments }] of Object.entries(repositories)) {
        secrets[repository] = { ...actions.secrets };
        for (const [environment, { secrets: values }] of Object.entries(environments)) {
          secrets[`${repository}/${environment}`] = { ...values };
        }
      }
      return [200, { secrets, variables }];
    }
    const user = seed.github.tokens[(headers.authorization ?? '').replace(/^(Bearer|token) /, '')];
    if (user === undefined) throw new Answer(401, { message: 'Bad credentials' });
    for (const [routeMethod, pattern, route] of routes) {
      const match = method === routeMethod && pattern.exec(path);
      if (match) {
        return route(user, ...match.slice(1).map(part => part && decodeURIComponent(part)), body);
      }
    }
    throw new Answer(404, { message: `Not Found: ${method} ${path}` });
  }, port);
}

module.exports = { start };
if (require.main === module) main(start);
