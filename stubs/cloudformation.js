// Stand-in for CloudFormation with Lambda, for runs and tests on this machine. It deploys and
// destroys the custom resources of this library (types Custom::GitHub...) in a synthesized cloud
// assembly, by following each one's service token through the Provider to its handler function
// and that function's asset folder, and invoking the handler with the event, as CloudFormation
// and Lambda would. What it deployed is kept in CDK_OUT.deployed.json between runs.
// Usage: node stubs/cloudformation.js deploy|destroy CDK_OUT
'use strict';
const crypto = require('crypto');
const fs = require('fs');
const path = require('path');

const [command, cdkOut] = process.argv.slice(2);
const stateFile = `${path.resolve(cdkOut)}.deployed.json`;
const state = fs.existsSync(stateFile) ? JSON.parse(fs.readFileSync(stateFile, 'utf8')) : {};
// Lambda runs a handler with its region and the credentials of its role.
const region = process.env.AWS_REGION ??= 'us-east-1';
process.env.AWS_ACCESS_KEY_ID ??= 'stand-in';
process.env.AWS_SECRET_ACCESS_KEY ??= 'stand-in';
const pseudo = { 'AWS::Region': region, 'AWS::AccountId': '000000000000', 'AWS::Partition': 'aws', 'AWS::URLSuffix': 'amazonaws.com' };

function resolve(value, stackName) {
  if (Array.isArray(value)) return value.map(item => resolve(item, stackName));
  if (value === null || typeof value !== 'object') return value;
  if ('Ref' in value) {
    const resolved = value.Ref === 'AWS::StackName' ? stackName : pseudo[value.Ref];
    if (resolved === undefined) throw new Error(`Ref ${value.Ref} is not resolved by this stand-in`);
    return resolved;
  }
  if ('Fn::Join' in value) return resolve(value['Fn::Join'][1], stackName).join(value['Fn::Join'][0]);
  const key = Object.keys(value).find(k => k.startsWith('Fn::'));
  if (key) throw new Error(`${key} is not resolved by this stand-in`);
  return Object.fromEntries(Object.entries(value).map(([k, v]) => [k, resolve(v, stackName)]));
}

function read(file) {
  return JSON.parse(fs.readFileSync(path.join(cdkOut, file), 'utf8'));
}

/** The custom resources of each stack, with the handler that their Provider calls. */
function stacks() {
  const artifacts = Object.values(read('manifest.json').artifacts);
  const assets = Object.assign({}, ...artifacts.filter(a => a.type === 'cdk:asset-manifest').map(a => read(a.properties.file).files));
  const assetFolder = objectKey => Object.values(assets).find(asset =>
    Object.values(asset.destinations).some(d => d.objectKey === objectKey)).source.path;
  return artifacts.filter(a => a.type === 'aws:cloudformation:stack').map(artifact => {
    const stackName = artifact.properties.stackName ?? artifact.displayName;
    const template = read(artifact.properties.templateFile).Resources;
    const resources = {};
    for (const [logicalId, { Type, Properties }] of Object.entries(template)) {
      if (!Type.startsWith('Custom::GitHub')) continue;
      const { ServiceToken, ...properties } = Properties;
      const framework = template[ServiceToken['Fn::GetAtt'][0]];
      const handler = template[framework.Properties.Environment.Variables.USER_ON_EVENT_FUNCTION_ARN['Fn::GetAtt'][0]].Properties;
      resources[logicalId] = {
        type: Type,
        properties: resolve(properties, stackName),
        code: path.resolve(cdkOut, assetFolder(handler.Code.S3Key)),
        handler: handler.Handler,
      };
    }
    return { stackName, resources };
  });
}

/** Invokes the resource's handler with the event; answers with its PhysicalResourceId. */
async function invoke(stackName, logicalId, resource, requestType, extra) {
  const event = {
    RequestType: requestType,
    RequestId: crypto.randomUUID(),
    StackId: `arn:aws:cloudformation:${region}:${pseudo['AWS::AccountId']}:stack/${stackName}/stand-in`,
    LogicalResourceId: logicalId,
    ResourceType: resource.type,
    ResourceProperties: resource.properties,
    ...extra,
  };
  const what = `${stackName} ${logicalId} ${resource.type} ${requestType}`;
  const dot = resource.handler.lastIndexOf('.');
  let result;
  try {
    const module = require(path.join(resource.code, resource.handler.slice(0, dot)));
    result = await module[resource.handler.slice(dot + 1)](event);
  } catch (error) {
    throw new Error(`${what} FAILED: ${error.message}`);
  }
  const physicalId = result?.PhysicalResourceId ?? extra.PhysicalResourceId ?? event.RequestId;
  console.log(`${what}: ${physicalId}`);
  return physicalId;
}

function save() {
  fs.writeFileSync(stateFile, JSON.stringify(state, null, 2));
}

async function deploy() {
  for (const { stackName, resources } of stacks()) {
    const deployed = state[stackName] ??= {};
    const replaced = [];
    for (const [logicalId, resource] of Object.entries(resources)) {
      const old = deployed[logicalId];
      if (old === undefined) {
        resource.physicalId = await invoke(stackName, logicalId, resource, 'Create', {});
      } else if (JSON.stringify(old.properties) !== JSON.stringify(resource.properties)) {
        resource.physicalId = await invoke(stackName, logicalId, resource, 'Update', {
          PhysicalResourceId: old.physicalId,
          OldResourceProperties: old.properties,
        });
        if (resource.physicalId !== old.physicalId) replaced.push([logicalId, old]);
      } else {
        console.log(`${stackName} ${logicalId} ${resource.type} unchanged: ${old.physicalId}`);
        continue;
      }
      deployed[logicalId] = resource;
      save();
    }
    // Cleanup: the resources that an Update replaced, and those gone from the template.
    for (const [logicalId, old] of Object.entries(deployed)) {
      if (!(logicalId in resources)) replaced.push([logicalId, old]);
    }
    for (const [logicalId, old] of replaced) {
      await invoke(stackName, logicalId, old, 'Delete', { PhysicalResourceId: old.physicalId });
      if (deployed[logicalId] === old) delete deployed[logicalId];
      save();
    }
  }
}

async function destroy() {
  for (const [stackName, deployed] of Object.entries(state)) {
    for (const [logicalId, old] of Object.entries(deployed).reverse()) {
      await invoke(stackName, logicalId, old, 'Delete', { PhysicalResourceId: old.physicalId });
      delete deployed[logicalId];
      save();
    }
    delete state[stackName];
    save();
  }
}

({ deploy, destroy })[command]().catch(error => {
  console.error(error.message);
  process.exitCode = 1;
});
